/*
 * IBinder whose every operation does nothing: it reports itself dead, answers pings with false,
 * returns no local interface and fails every transaction, with "accessibility" as its descriptor.
 * None of these methods read the DriverApplication it holds.
 */
package com.peltelin.driver.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.FileDescriptor;

class FakeBinder implements IBinder {

    final DriverApplication application;

    FakeBinder(DriverApplication application) {
        this.application = application;
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) throws RemoteException {
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) throws RemoteException {
    }

    @Override
    public String getInterfaceDescriptor() throws RemoteException {
        return "accessibility";
    }

    @Override
    public boolean isBinderAlive() {
        return false;
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException {
    }

    @Override
    public boolean pingBinder() {
        return false;
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Returning false tells callers the transaction code was not handled; reply is never
        // written.
        return false;
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return false;
    }

    @Override
    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
            android.os.ShellCallback shellCallback, android.os.ResultReceiver resultReceiver) throws RemoteException {
    }
}
