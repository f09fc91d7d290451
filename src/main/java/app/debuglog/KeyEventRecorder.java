/*
 * Records key events to a size-capped log file under the crash directory, and keeps each appended
 * record in an in-memory list. The constructor sets the static instance, so the static addEvent
 * does nothing until a recorder exists. Each event is appended to the file. Once the file reaches
 * 5000 bytes, the older half of the list is dropped and flush rewrites the file from the remaining
 * records. Appends and flushes synchronize on the recorder, and an event is recorded only when
 * acquireLock reports the lock file as free.
 */
package app.debuglog;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.crash.sdk.AppContextHolder;
import app.crash.sdk.config.Constants;
import app.crash.files.AppUtils;
import app.crash.files.CrashFilePaths;
import app.crash.files.FileUtils2;
import app.crash.files.Logger2;

public class KeyEventRecorder {
    public File logFile;
    public List<KeyEventRecord> events;
    public static KeyEventRecorder instance;
    public String processId;
    public String deviceId;

    public KeyEventRecorder() {
        Logger2.log("KeyEventRecorder:init");
        logFile=new File(CrashFilePaths.baseDir(AppContextHolder.context), Constants.KEY_EVENT_FILE_NAME);
        events=new ArrayList<>();
        processId= String.valueOf(android.os.Process.myPid());
        deviceId= AppUtils.getDeviceId(AppContextHolder.context);
        // Runs while the list is still empty, so an existing log of 5000 bytes or more is deleted
        // outright rather than trimmed.
        checkBufferOverflow();
        instance = this;
    }
    private void checkBufferOverflow(){
        try{
            if(logFile!=null&&logFile.exists()&&logFile.length()>=5000){
                FileUtils2.deleteFile(logFile);
            }
        }catch (Throwable e){
            // Any failure while checking the size also discards the file.
            FileUtils2.deleteFile(logFile);
            Logger2.logError(e);
        }
    }
    public static void addEvent(String source, String detail){
        // Events raised before a recorder is constructed are dropped.
        if(instance==null)return;
        instance.addEventInt( source, detail);
    }


    private void addEventInt(String source, String detail){
        synchronized (this){
            try {
                if(!TextUtils.isEmpty(source)){
                    if(logFile!=null&&logFile.exists()&&logFile.length()>=5000){
                        Logger2.log("KeyEventRecorder:buffer overflow");
                        // drop half of the buffered events before rewriting the file
                        try {
                            // Drops the oldest half, rounding down: with 7 buffered events, 3 are
                            // removed and 4 remain for flush to rewrite.
                            int removeCount=events.size()/2;
                            for(int i=0;i<removeCount;i++){
                                events.remove(0);
                            }
                        }catch (Throwable e){
                            FileUtils2.deleteFile(logFile);
                            Logger2.logError(e);
                        }
                        // Runs even if trimming failed, and rewrites the file from whatever
                        // records remain in memory.
                        flush();
                    }
                    KeyEventRecord keyEventRecord =new KeyEventRecord(source, processId,deviceId,detail);
                    // When acquireLock returns false, the record is kept neither in the list nor
                    // in the file.
                    if(acquireLock()){
                        Logger2.log("KeyEventRecorder:add key event:"+ keyEventRecord.toString());
                        events.add(keyEventRecord);
                        FileUtils2.writeFile(logFile,keyEventRecord.toString(),true);
                    }
                }
            }catch (Throwable t){
                Logger2.logError(t);
            }
        }
    }
    public final void flush(){
        synchronized (this){
            try {
                if(logFile!=null){
                    // Overwrites the file with every buffered record, joined by toString.
                    FileUtils2.writeFile(logFile,this.toString(),false);
                }
            } catch (IOException e) {
                FileUtils2.deleteFile(logFile);

                Logger2.logError(e);
            }
        }

    }
    public final boolean acquireLock() {
        File logFileDir = new File(CrashFilePaths.baseDir(AppContextHolder.context), Constants.LOCK_DIR_NAME);
        File lockFile = new File(logFileDir,"keyEventLock");
        if(!lockFile.exists()){
            try {
                lockFile.createNewFile();
            } catch (IOException e) {
                // If the lock file cannot be created, the lock is treated as free.
                return true;
            }
        }
        if (!FileUtils2.isLocked(lockFile)) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(events!=null&&events.size()>0){
            for(int i=0;i< events.size();i++){
                // No separator is added here, so any break between records must come from
                // KeyEventRecord.toString.
                builder.append(events.get(i).toString());
            }
        }
        return builder.toString();
    }
}
