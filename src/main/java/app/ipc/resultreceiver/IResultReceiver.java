package app.ipc.resultreceiver;

import android.os.IInterface;

/**
 * Binder interface registered under the descriptor
 * "android.support.v4.os.IResultReceiver".
 */
public interface IResultReceiver extends IInterface {
}
