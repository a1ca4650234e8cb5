package app.evririo.ai.obfuscated;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Task with two behaviours chosen by mode. Mode 0 runs the payload as a TaskRunnable. Any other
 * mode treats the payload as a Context and writes the pending traffic records into the "traffic"
 * table of traffic.db. Pending records are held in TrafficStore and shared under
 * TrafficStore.lock. Database access is serialised on TrafficDbHelper.LOCK.
 */
public final class TrafficTask extends BaseTask {
    public final int mode;
    public final Object payload;

    public TrafficTask(int i, Object obj) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                ((TaskRunnable) this.payload).run();
                return;
            default:
                ArrayList list;
                synchronized (TrafficStore.lock) {
                    // The list is copied and cleared under the lock, so records added during the
                    // write wait for the next batch and are never inserted twice.
                    list = new ArrayList(TrafficStore.pendingRecords);
                    TrafficStore.pendingRecords.clear();
                }
                Context context = (Context) this.payload;
                try {
                    Object obj = TrafficDbHelper.LOCK;
                    synchronized (obj) {
                        // The helper is created on first use, and the shared LOCK keeps concurrent
                        // tasks from creating two of them.
                        if (TrafficStore.dbHelper == null) {
                            TrafficStore.dbHelper = new TrafficDbHelper(context, "traffic.db", null, 1, 0);
                        }
                        TrafficDbHelper trafficDbHelper = TrafficStore.dbHelper;
                        SQLiteDatabase writableDatabase = trafficDbHelper.getWritableDatabase();
                        // All rows go in one transaction, so either the whole batch is committed
                        // or none of it.
                        writableDatabase.beginTransaction();
                        try {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                TrafficRecord trafficRecord = (TrafficRecord) it.next();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("package_name", trafficRecord.packageName);
                                contentValues.put("message_ts", Long.valueOf(trafficRecord.messageTs));
                                contentValues.put("network_type", Integer.valueOf(trafficRecord.networkType));
                                contentValues.put("bytes", Long.valueOf(trafficRecord.bytes));
                                contentValues.put("rcv", Integer.valueOf(trafficRecord.received));
                                contentValues.put("imsi", trafficRecord.imsi);
                                writableDatabase.insert("traffic", null, contentValues);
                            }
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            // Any exception skips setTransactionSuccessful, so endTransaction
                            // rolls back every insert in this batch.
                            writableDatabase.endTransaction();
                        }
                    }
                } catch (Throwable th) {
                    // Database errors are logged and not rethrown, so the task finishes normally.
                    StatLogger.logError(th);
                }
                return;
        }
    }
}
