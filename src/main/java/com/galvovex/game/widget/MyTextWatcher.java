/*
 * Lets a text listener be written as an anonymous subclass that overrides only afterTextChanged,
 * which stays abstract here.
 */
package com.galvovex.game.widget;

import android.text.TextWatcher;

/**
 * TextWatcher with empty before/on hooks, so callers only write afterTextChanged.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
