package app.net.service.model;

/**
 * The record of one network request that a report listener receives with its service name, url
 * and extra text.
 */
public class RecordInfo {
}
