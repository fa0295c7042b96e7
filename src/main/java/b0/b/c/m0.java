package b0.b.c;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

// Adapts androidx.appcompat.app.AppCompatDialogFragment (appcompat 1.3.1, fragment 1.3.6): the real lifecycle methods call the obfuscated ones.
public class m0 extends AppCompatDialogFragment {

    /** Stands in for mCalled: the real lifecycle methods below are always called. */
    public boolean K;
    /** mView: the view returned by onCreateView, null again after onDestroyView. */
    public View M;
    /** mDialog: set where DialogFragment creates the dialog and cleared where it drops it. */
    public Dialog l0;

    public m0() {
        super();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        l0 = getDialog();
        return inflater;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        J(savedInstanceState);
    }

    public void J(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        M = M(inflater, container, savedInstanceState);
        return M;
    }

    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        M = view;
        super.onViewCreated(view, savedInstanceState);
        d0(view, savedInstanceState);
    }

    public void d0(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        E(requestCode, resultCode, data);
    }

    public void E(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart() {
        b0();
    }

    public void b0() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Z();
    }

    public void Z() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        a0(outState);
    }

    public void a0(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        V();
    }

    public void V() {
    }

    @Override
    public void onStop() {
        c0();
    }

    public void c0() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        O();
        l0 = getDialog();
        M = null;
    }

    public void O() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        N();
    }

    public void N() {
    }

    public final FragmentActivity f() {
        return getActivity();
    }

    public final FragmentManager h() {
        return getChildFragmentManager();
    }

    public final Context i() {
        return getContext();
    }

    public final FragmentActivity j0() {
        return requireActivity();
    }

    public final Context k0() {
        return requireContext();
    }

    public final Resources s() {
        return getResources();
    }

    public void v0(Intent intent) {
        startActivity(intent);
    }

    public final String w(int resId) {
        return getString(resId);
    }

    public final String x(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final LifecycleOwner y() {
        return getViewLifecycleOwner();
    }

    public final boolean z() {
        return isResumed();
    }

    public void o0(Bundle args) {
        setArguments(args);
    }

    public void x0() {
        dismiss();
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss). */
    public void y0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public void C0(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
