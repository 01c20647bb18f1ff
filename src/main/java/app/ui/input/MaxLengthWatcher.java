/*
 * Caps an EditText's length by cutting the text back as soon as a change pushes it past the limit.
 * It then puts the cursor as close to its old position as the shorter text allows. Only
 * onTextChanged does any work.
 */
package app.ui.input;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthWatcher implements TextWatcher {

    //允许的最大长度
    public int maxLength;
    public EditText editText;

    public MaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from the field rather than from s. setText below fires this watcher
        // again, but the new length equals maxLength, so that second pass does nothing.
        Editable editable = editText.getText();
        int length = editable.length();
        if (length > maxLength){
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen){
                // For example, with maxLength 11, a paste that leaves 14 characters with the
                // cursor at 14 is cut to 11, and the cursor is clamped to 11.
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
