package com.renlelio.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.renlelio.bean.SignatureResult;

/**
 * The mobile-shield app's signature service, bound through the action of this name.
 */
public interface ISecurityService extends IInterface {

	SignatureResult requestSignature(String busiprovideCode, String businessCode, String mobilePhoneNum,
			String originalInfo, String showInfo, byte[] sessionKey) throws RemoteException;

	abstract class Stub {
		public static final String DESCRIPTOR = "com.renlelio.aidl.ISecurityService";

		static final int TRANSACTION_requestSignature = IBinder.FIRST_CALL_TRANSACTION + 0;

		/** The service behind a local binder, a proxy to it for a remote one, or null for no binder. */
		public static ISecurityService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ISecurityService) {
				return (ISecurityService) local;
			}
			return new Proxy(binder);
		}

		private static class Proxy implements ISecurityService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public SignatureResult requestSignature(String busiprovideCode, String businessCode, String mobilePhoneNum,
					String originalInfo, String showInfo, byte[] sessionKey) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(busiprovideCode);
					data.writeString(businessCode);
					data.writeString(mobilePhoneNum);
					data.writeString(originalInfo);
					data.writeString(showInfo);
					data.writeByteArray(sessionKey);
					remote.transact(TRANSACTION_requestSignature, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0 ? SignatureResult.CREATOR.createFromParcel(reply) : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
