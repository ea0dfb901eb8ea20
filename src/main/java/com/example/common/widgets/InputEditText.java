/*
 * Wraps an EditText from R.layout.input_edittext together with a clear icon. A TextWatcher shows
 * the icon while the field has text and hides it when the field is empty. Tapping the icon empties
 * the field, which hides the icon through that same watcher. Setters return this for chaining, and
 * getText returns the trimmed content.
 */
package com.example.common.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.common.R;
import com.example.common.support.InputUtils;

public class InputEditText extends LinearLayout implements View.OnClickListener {
    private EditText editText;
    FontView closeIcon;
    private int maxLength;
    OnLengthChangedListener listener;

    public interface OnLengthChangedListener {
        void onLengthChanged(int currentLength);
    }


    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.input_edittext, this);
        findViews();
        bindListeners();
    }

    private void findViews() {
        editText = (EditText) findViewById(R.id.et);
        closeIcon = (FontView) findViewById(R.id.fvClose);
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The listener hears only non-zero lengths, so clearing the field, by the icon or
                // by deleting, is never reported; typing "ab" reports 1 and then 2.
                if (editable.length() > 0) {
                    if (listener != null) {
                        listener.onLengthChanged(editable.length());
                    }
                    closeIcon.setVisibility(VISIBLE);
                } else {
                    closeIcon.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }

    public InputEditText setHintText(String hint) {
        editText.setHint(hint);
        return this;
    }

    public InputEditText setMaxLength(int maxLength) {
        // Replaces any filters set in the layout with a single length limit, so text typed or set
        // beyond maxLength is cut off.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public InputEditText setOnLengthChangedListener(OnLengthChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public String getText() {
        // Returns an empty string when InputUtils.isEmpty reports the field as empty; otherwise it
        // trims surrounding whitespace, so "  a " gives "a".
        return InputUtils.isEmpty(editText) ? "" : editText.getText().toString().trim();
    }
}
