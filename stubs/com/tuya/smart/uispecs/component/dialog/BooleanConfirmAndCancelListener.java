// Stand-in for the maker's dialog listener: each button's answer tells whether the dialog closes.
package com.tuya.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {

    boolean onConfirm(Object o);

    boolean onCancel(Object o);
}
