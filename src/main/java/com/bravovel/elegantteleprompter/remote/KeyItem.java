package com.bravovel.elegantteleprompter.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravovel.elegantteleprompter.R;

import app.base.BaseApp;

/**
 * Define the view of a remote command in settings, show
 * the function name to be controlled and the physical key
 * assigned to the command.
 */
public class KeyItem extends ConstraintLayout {

    public TextView functionView;
    public TextView keyCodeView;

    public int keyCode;

    public int defaultTextColor;
    public int highlightColor;

    public int defaultKeyCode;

    public String preferenceKey;

    public SharedPreferences preferences;

    /**
     * Creates the key item to fill the view.
     */
    public KeyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout row showing a function name and its assigned key code, optionally persisted under
        // preferenceKey.
        inflate(getContext(), R.layout.remote_key_item, this);

        // Use the theme's selectable background for the ripple effect
        TypedValue outValue = new TypedValue();
        // Passing true resolves references, so resourceId names the actual drawable.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        setBackgroundResource(outValue.resourceId);
        setClickable(true);
        setFocusable(true);

        functionView = findViewById(R.id.key_function);
        keyCodeView = findViewById(R.id.key_code);

        // Captured from the layout before any recolouring, so showKeyCode and setKeyCode can
        // restore it.
        defaultTextColor = keyCodeView.getCurrentTextColor();
        // Highlight colour used only while the row is waiting for a key press.
        highlightColor = ContextCompat.getColor(getContext(), R.color.red);

        preferences = BaseApp.prefs;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KeyItem);
            // Styleable indexes: 2 is the function name, 1 the initial key code, 0 the default key
            // code, 3 the preference key. Missing integers give -1.
            String functionName = a.getString(R.styleable.KeyItem_keyFunction);
            setFunctionName(functionName);
            int keyCode = a.getInteger(R.styleable.KeyItem_keyCode, -1);
            setKeyCode(keyCode);
            // defaultKeyCode must be read before setPreferenceKey, which uses it as the fallback
            // for a stored value.
            defaultKeyCode = a.getInteger(R.styleable.KeyItem_defaultKeyCode, -1);
            String key = a.getString(R.styleable.KeyItem_preferenceKey);
            // A stored value replaces the key code taken from index 1.
            setPreferenceKey(key);
            a.recycle();
        }
    }

    private void setKeyCodeName(String keyname) {
        keyCodeView.setText(keyname);
    }

    /**
     * Changes the control function name.
     * @param function function name to be shown.
     */
    public void setFunctionName(String function) {
        functionView.setText(function);
    }

    /**
     * Loads the stored key code for this function.
     * @param key key used to store or retrieve the key code.
     */
    private void setPreferenceKey(String key) {
        // A null or empty key leaves preferenceKey null and keeps the current key code.
        if (key != null && !key.isEmpty()) {
            preferenceKey = key;
            setKeyCode(preferences.getInt(key, defaultKeyCode));
        }
    }

    public final void showListening() {
        setKeyCodeName(getContext().getString(R.string.press_any_key));
        keyCodeView.setTextColor(highlightColor);
    }

    public final void showKeyCode() {
        // KEYCODE_UNKNOWN shows an empty label. Otherwise the prefix is stripped, so
        // KEYCODE_VOLUME_UP shows as "VOLUME_UP".
        setKeyCodeName(keyCode != KeyEvent.KEYCODE_UNKNOWN ?
                KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", "") : "");
        keyCodeView.setTextColor(defaultTextColor);
    }

    /**
     * Updates only the field and label. Callers must write the preference themselves.
     */
    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
        setKeyCodeName(keyCode != KeyEvent.KEYCODE_UNKNOWN ?
                KeyEvent.keyCodeToString(this.keyCode).replace("KEYCODE_", "") : "");
        keyCodeView.setTextColor(defaultTextColor);
    }

    public int getKeyCode() { return keyCode; }
}
