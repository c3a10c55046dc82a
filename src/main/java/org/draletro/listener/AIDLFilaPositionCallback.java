/*
 * Defines a Binder callback that delivers one float array, in the form of a standard AIDL
 * interface. Stub is the receiving side: it answers the descriptor query and unpacks onGetResult
 * calls in onTransact. Its asInterface method returns either the local object or a Proxy. Proxy is
 * the calling side: it writes the interface token and the array into a Parcel and sends them as a
 * blocking transaction.
 */
package org.draletro.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AIDLFilaPositionCallback extends IInterface {
    void onGetResult(float[] inValues) throws RemoteException;

    public static abstract class Stub extends Binder implements AIDLFilaPositionCallback {
        private static final String DESCRIPTOR = "org.draletro.listener.AIDLFilaPositionCallback";

        public static final int TRANSACTION_onGetResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AIDLFilaPositionCallback interface,
         * generating a proxy if needed.
         */
        public static AIDLFilaPositionCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // When the binder lives in this process, queryLocalInterface returns the object
            // attached in the constructor, so same-process calls skip marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AIDLFilaPositionCallback))) {
                return ((AIDLFilaPositionCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onGetResult: {
                    // Checks the interface token that Proxy writes first; the array is then read
                    // in the same order Proxy wrote it.
                    data.enforceInterface(DESCRIPTOR);
                    float[] _arg0;
                    _arg0 = data.createFloatArray();
                    this.onGetResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code falls through to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements AIDLFilaPositionCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onGetResult(float[] inValues) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeFloatArray(inValues);
                    // Flag 0 makes this a blocking two-way call. readException then rethrows any
                    // exception the remote side wrote into the reply.
                    mRemote.transact(Stub.TRANSACTION_onGetResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels came from Parcel.obtain, so they are recycled here even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
