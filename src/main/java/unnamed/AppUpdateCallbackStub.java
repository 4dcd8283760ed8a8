/*
 * Base for a Binder callback object. Incoming calls reach onTransact, which sends each one to the
 * subclass's handleTransaction. System codes go to Binder first; ordinary calls first have their
 * interface token checked. asBinder returns the object itself, so the instance acts as its own
 * binder when handed to another process.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppUpdateCallbackStub extends Binder implements IInterface {
    protected AppUpdateCallbackStub(String descriptor) {
        this.attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the last code available to callers are system transactions that Binder
        // handles first; only unhandled ones fall through.
        if (i > IBinder.LAST_CALL_TRANSACTION) {
            boolean bol = super.onTransact(i, parcel, parcel2, i2);
            if (bol) {
                return true;
            } else {
                return this.handleTransaction(i, parcel, parcel2, i2);
            }
        } else {
            // The caller must have written the matching interface token at the start of the
            // parcel; if it did not, enforceInterface throws instead of letting handleTransaction
            // read misaligned data.
            parcel.enforceInterface(this.getInterfaceDescriptor());
            return this.handleTransaction(i, parcel, parcel2, i2);
        }
    }

    /**
     * Subclasses read the arguments from the first parcel and write any reply to the second. Their
     * boolean result becomes the result of onTransact.
     */
    protected abstract boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException;
}
