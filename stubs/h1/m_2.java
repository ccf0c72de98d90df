// Stand-in: androidx.fragment.app.Fragment (androidx.fragment:fragment) under the minified name this code uses; extends the real class and bridges its lifecycle to the minified names.
package h1;

import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class m_2 extends Fragment {
    /** mCalled: written where a super call was inlined; the bridges below make the real super calls. */
    public boolean M;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return T(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Q(savedInstanceState);
    }

    /** onCreate */
    public void Q(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        h0();
    }

    /** onStart */
    public void h0() {
    }

    @Override
    public void onResume() {
        super.onResume();
        f0();
    }

    /** onResume */
    public void f0() {
    }

    @Override
    public void onStop() {
        super.onStop();
        i0();
    }

    /** onStop */
    public void i0() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        U();
    }

    /** onDestroy */
    public void U() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L(requestCode, resultCode, data);
    }

    /** onActivityResult */
    public void L(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        e0(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult */
    public void e0(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** getActivity() */
    public final FragmentActivity j() {
        return getActivity();
    }

    /** getResources() */
    public final Resources B() {
        return getResources();
    }

    /** getString(int) */
    public final String F(int resId) {
        return getString(resId);
    }

    /** setArguments(Bundle) */
    public void w0(Bundle args) {
        setArguments(args);
    }

    /** startActivity(Intent) */
    public void D0(Intent intent) {
        startActivity(intent);
    }

    /** startIntentSenderForResult(IntentSender, int, Intent, int, int, int, Bundle) */
    public void E0(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues,
            int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }
}
