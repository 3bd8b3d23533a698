/*
 * Base of the generated binding for a profile field row: it holds the editable title view and
 * declares the setter through which the implementation receives the title text.
 */
package com.lanvaria.saleshuddleapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditProfileItemBinding extends ViewDataBinding {

    protected String title;


    public final EditText titleEdit;

    protected EditProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText titleEdit, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleEdit = titleEdit;
    }

    public abstract void setTitle(String title);
}
