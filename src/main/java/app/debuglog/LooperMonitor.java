/*
 * Splits Looper message logging into start and end listener lists. Used as a Looper's message
 * Printer, routingPrinter sends lines beginning with '>' to startPrinters and lines beginning with
 * '<' to endPrinters. It then forwards every line to nextPrinter. A lazily created singleton holds
 * the lists and the time the last message finished.
 */
package app.debuglog;

import android.os.SystemClock;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

import app.crash.files.Logger2;

public class LooperMonitor {

    public static final Printer routingPrinter=new Printer() {
        @Override
        public void println(String x) {
            if (x == null)
                return;
            // '>' marks the start of a message dispatch, '<' its end
            if (x.charAt(0) == '>'){
                LooperMonitor.getInstance().onMessageStart(x);
            }
            else if (x.charAt(0) == '<'){
                LooperMonitor.getInstance().onMessageEnd(x);
            }
            // Skipping routingPrinter itself prevents endless recursion if it was stored as
            // nextPrinter.
            if(nextPrinter != null && nextPrinter != LooperMonitor.routingPrinter) {
                nextPrinter.println(x);
            }
        }
    };
    public static LooperMonitor instance;
    public static Printer nextPrinter;

    /**
     * Holds -1 while a message is being dispatched; otherwise, the uptime in milliseconds when the
     * last message ended.
     */
    public long startTime=-1;

    public final List<Printer> startPrinters = new ArrayList<>();
    public final List<Printer> endPrinters = new ArrayList<>();

    public boolean dispatching;

    /**
     * The instance is created on first use, inside a lock on the class.
     */
    public static LooperMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor.class) {
                if (instance == null) {
                    instance = new LooperMonitor();
                }
            }
        }
        return instance;
    }

    private void onMessageStart(String text){
        startTime=-1;
        try{
            dispatch(startPrinters,text);
        }catch (Exception e){
            Logger2.logError(e);
        }
    }

    private void onMessageEnd(String text){
        startTime=SystemClock.uptimeMillis();
        try{
            dispatch(endPrinters,text);
        }catch (Exception e){
            Logger2.logWarning(e);
        }
    }

    /**
     * Any exception thrown by a printer is logged here, so it never reaches the Looper.
     */
    public static void dispatch(List<? extends Printer> printers, String text){
        if(printers==null||printers.isEmpty()){
            return;
        }
        try{
            int size=printers.size();
            for(int i=0;i<size;i++){
                Printer printer =printers.get(i);
                // A null entry ends the loop, so printers after it do not receive this line.
                if(printer==null)return;
                printer.println(text);
            }
        }catch (Throwable t){
            Logger2.logError(t);
        }
    }



}
