/*
 * Inflates its layout into a horizontal row and wires the edit field, the clear button and OK to
 * watcher and listener objects, each given this view. Its fields are public, so code holding the
 * view can reach the field, the count, the limit and the StringCallback.
 */
package com.brinedor.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmedex.activity.R;

import unnamed.InputClearClickListener;
import unnamed.InputCounterWatcher;
import unnamed.InputDeleteTouchListener;
import unnamed.InputOkTouchListener;
import unnamed.InputSubmitClickListener;
import unnamed.StringCallback;

/**
 * A one-line text field with a count of its characters (red past the limit), a clear button and
 * OK, which hands on the text cut to the limit.
 */
public class TCustomTextInputView extends LinearLayout {
    public final EditText mEditText;
    public final TextView curTextView;
    public final ImageView deleteImageView;
    public final TextView okTextView;
    /**
     * This class itself never changes it.
     */
    public int curLength;
    /**
     * The limit defaults to 20; setMaxLength only stores a new value, and the text already in the
     * field is not checked here.
     */
    public int maxLength = 20;
    public StringCallback lisener;

    public TCustomTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFEEEEEE);
        LayoutInflater.from(context).inflate(R.layout.view_text_input, this, true);
        mEditText = (EditText) findViewById(R.id.text_input_edit);
        curTextView = (TextView) findViewById(R.id.text_input_count);
        deleteImageView = (ImageView) findViewById(R.id.text_input_clear);
        okTextView = (TextView) findViewById(R.id.text_input_ok);
        // The clear button and OK each get both a click listener and a touch listener.
        mEditText.addTextChangedListener(new InputCounterWatcher(this));
        deleteImageView.setOnClickListener(new InputClearClickListener(this));
        deleteImageView.setOnTouchListener(new InputDeleteTouchListener(this));
        okTextView.setOnClickListener(new InputSubmitClickListener(this));
        okTextView.setOnTouchListener(new InputOkTouchListener(this));
    }

    public void setTCustomTextInputLisener(StringCallback lisener) {
        this.lisener = lisener;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setDisplayText(String text) {
        mEditText.setText(text);
        // Puts the cursor after the last character.
        mEditText.setSelection(mEditText.getText().length());
    }
}
