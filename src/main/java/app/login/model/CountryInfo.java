/*
 * Holds a nullable country code; CountryInfoJson writes it as JSON.
 */
package app.login.model;

/**
 * 记录国家信息
 */
public class CountryInfo {
    public Integer countryCode;
}
