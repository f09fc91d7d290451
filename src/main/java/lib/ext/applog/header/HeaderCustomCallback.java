package lib.ext.applog.header;

/**
 * A hook that the log service's header builder calls to customise the log header; registered
 * through ApplogService.registerHeaderCustomCallback.
 */
public interface HeaderCustomCallback {
}
