package com.renlelio.aidl;

import android.os.IBinder;
import android.os.IInterface;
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

		/** The service behind the binder, or null when the binder does not carry one. */
		public static ISecurityService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ISecurityService) {
				return (ISecurityService) local;
			}
			return null;
		}
	}
}
