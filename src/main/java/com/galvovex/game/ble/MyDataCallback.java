/*
 * Base callback for notification payloads: each received packet is logged in hex with the device
 * address and a timestamp, wrapped in a vendor message, and posted to the application as a data
 * event tagged with the sender's MAC address.
 */
package com.galvovex.game.ble;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.model.event.DataEvent;
import com.galvovex.game.model.message.VendorMessage;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.utils.ParserUtils;

public abstract class MyDataCallback implements ProfileDataCallback {

    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull Data data) {
        byte[] packet = data.getValue();
        Log.e("MyDataCallback", "onDataReceived: " + device.getAddress() + "---" + ParserUtils.parse(packet) + "---" + System.currentTimeMillis());

        // The event source is the callback instance, and because the method is not final,
        // subclasses that call super still post the event.
        DataEvent event = new DataEvent(this, "com.galvovex.game.EVENT_TYPE_DATA");
        event.setMacAddress(device.getAddress());
        event.setVendorMessage(new VendorMessage(packet));
        FounderApplication.getInstance().onEventHandle(event);
    }
}
