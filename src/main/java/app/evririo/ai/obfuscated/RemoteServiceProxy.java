package app.evririo.ai.obfuscated;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Client-side binder proxy for the MCS SDK service.
public final class RemoteServiceProxy implements RemoteService {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // Sends the Bundle to the remote service as transaction 1.
    public final void sendBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            if (!binder.transact(1, data, reply, 0)) {
                // Unhandled transaction: only touches the stub's static field.
                int unused = McsServiceStub.defaultCode;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
