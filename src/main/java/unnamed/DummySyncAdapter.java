/*
 * Sync adapter binder that never syncs: each start is reported back as finished with a database
 * error, and both start and cancel then call SyncHelper.disableSyncable. It answers the
 * unsyncable-account query with false.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncAdapterUnsyncableAccountCallback;
import android.content.ISyncContext;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;

public class DummySyncAdapter extends ISyncAdapter.Stub {
    public DummySyncAdapter(Context context) {
    }

    @Override
    public void cancelSync(ISyncContext syncContext) throws RemoteException {
        SyncHelper.disableSyncable();
    }

    @Override
    public void onUnsyncableAccount(ISyncAdapterUnsyncableAccountCallback unsyncableAccountCallback) throws RemoteException {
        unsyncableAccountCallback.onUnsyncableAccountDone(false);
    }

    @Override
    public void startSync(ISyncContext syncContext, String authority, Account account, Bundle extras) throws RemoteException {
        SyncResult results = new SyncResult();
        results.databaseError = true;
        // The result goes back to the sync context before syncing is turned off.
        syncContext.onFinished(results);
        SyncHelper.disableSyncable();
    }
}
