/*
 * Binds a BLE device row, where a BleDeviceModel fills the name, MAC and RSSI texts and the
 * selection button's visibility, and a click listener goes onto the row container. Dirty bit 0x1
 * tracks the device, 0x2 the listener and 0x4 a full invalidation. executeBindings takes a copy of
 * the bits and clears them, then applies the device values when 0x5 matches and the listener when
 * 0x6 matches, so changing one variable leaves the other's views alone.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allalor.project.presentation.activities.blescanactivity.models.BleDeviceModel;

import ru.nlpproject.omnio.R;

public class RowBleDeviceBindingImpl extends RowBleDeviceBinding  {

    // views
    public final AppCompatTextView mboundView1;
    public final AppCompatTextView mboundView2;
    public final AppCompatTextView mboundView3;
    // listeners
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

    public RowBleDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id map, all five slots (0 to 4) are located through layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private RowBleDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the observable slot used for the device.
        super(bindingComponent, root, 1
            , (AppCompatImageButton) bindings[4]
            , (LinearLayout) bindings[0]
            );
        this.imgSelect.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 29 sets the device and id 57 the listener; any other id returns false.
        if (29 == variableId) {
            BleDeviceModel device = (BleDeviceModel) variable;
            // Observes the new device at slot 0 in place of the previous one.
            updateRegistration(0, device);
            this.mDevice = device;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(29);
            requestRebind();
        }
        else if (57 == variableId) {
            // The listener is not registered as observable; only a new setVariable call refreshes
            // it.
            this.mOnClickListener = (View.OnClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(57);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDevice((BleDeviceModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDevice(BleDeviceModel device, int fieldId) {
        // Only field id 0 (the whole object) marks the device dirty; a change reported for one
        // specific property returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BleDeviceModel device = mDevice;
        View.OnClickListener onClickListener = mOnClickListener;
        String deviceName = null;
        String mboundView3AndroidStringRssiDeviceRssi = null;
        String mboundView2AndroidStringMacDeviceMac = null;
        int deviceselIntVISIBLEIntINVISIBLE = 0;
        OnClickListenerImpl onClickListenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {
                int devicerssi = 0;
                String deviceMac = null;
                boolean deviceSelected = false;
                // A null device leaves RSSI 0, a null MAC and name, and selected false, so the
                // button becomes INVISIBLE and the format strings receive 0 and null.
                if (device != null) {
                        devicerssi = device.getRssi();
                        deviceMac = device.getMac();
                        deviceName = device.getName();
                        deviceSelected = device.isSelected();
                }
                if(deviceSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // INVISIBLE hides the button but keeps its space in the layout.
                deviceselIntVISIBLEIntINVISIBLE = ((deviceSelected) ? (View.VISIBLE) : (View.INVISIBLE));
                // The RSSI is boxed to fill the format argument, so an RSSI of -60 is substituted
                // into the R.string.rssi format.
                mboundView3AndroidStringRssiDeviceRssi = mboundView3.getResources().getString(R.string.rssi, Integer.valueOf(devicerssi));
                mboundView2AndroidStringMacDeviceMac = mboundView2.getResources().getString(R.string.mac, deviceMac);
        }
        // A null listener leaves the wrapper null, so the row's listener is set to null.
        if ((dirtyFlags & 0x6L) != 0 && onClickListener != null) {
                // reuse the wrapper so the row always delegates to the current listener
                onClickListenerOnClickAndroidViewViewOnClickListener = mOnClickListenerOnClickAndroidViewViewOnClickListener;
                if (onClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        onClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mOnClickListenerOnClickAndroidViewViewOnClickListener = onClickListenerOnClickAndroidViewViewOnClickListener;
                }
                onClickListenerOnClickAndroidViewViewOnClickListener.value = onClickListener;
        }
        // For example, setVariable(57, l) sets 0x2. 0x2 & 0x5 is 0, so the texts are untouched,
        // while 0x2 & 0x6 is nonzero, so the listener is installed.
        if ((dirtyFlags & 0x5L) != 0) {
                this.imgSelect.setVisibility(deviceselIntVISIBLEIntINVISIBLE);
                TextViewBindingAdapter.setText(this.mboundView1, deviceName);
                TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringMacDeviceMac);
                TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringRssiDeviceRssi);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.rvLayout.setOnClickListener(onClickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public View.OnClickListener value;
        @Override
        public void onClick(View arg0) {
            // Forwards to the listener stored at the last rebind.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
