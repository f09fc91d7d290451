/*
 * Holds one pipe-separated log line: the capture time, its formatted form and four text fields.
 * Construction stamps the current time, formats it, then runs validate so every text field is
 * non-null and toString never prints "null".
 */
package app.debuglog;

import java.util.Date;

import app.crash.files.TimeFormats;

public class KeyEventRecord {
    public long timeMillis;
    public String formattedTime;
    public String source;
    public String keyName;
    public String action;
    public String detail;

    public KeyEventRecord(String source, String keyName, String action, String detail) {
        timeMillis=System.currentTimeMillis();
        this.source =source;
        this.keyName=keyName;
        this.action=action;
        this.detail=detail;
        // If the shared date format fails for any reason, the formatted time falls back to an
        // empty string, so the constructor never throws from formatting.
        try{
            formattedTime= TimeFormats.getDateFormat().format(new Date(timeMillis));
        }catch (Throwable e){
            formattedTime="";
        }
        validate();
    }
    /**
     * Guards against a negative timestamp by re-reading the clock, and turns each null string into
     * an empty one.
     */
    private void validate(){
        if(timeMillis<0){
            timeMillis=System.currentTimeMillis();
        }
        if(source ==null){
            source ="";
        }
        if(keyName==null){
            keyName="";
        }
        if(action==null){
            action="";
        }
        if(detail==null){
            detail="";
        }
        if(formattedTime==null){
            formattedTime="";
        }
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        // Field order differs from the constructor: time, formatted time, keyName, action, source,
        // then detail. The trailing newline lets records be concatenated straight into the file.
        builder.append(timeMillis).append("|").append(formattedTime).append("|").append(keyName)
                .append("|").append(action).append("|")
                .append(source).append("|");
        builder.append(detail);
        builder.append("\n");
        return builder.toString();
    }


}
