package com.tortenor.mobile.calrorio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortenor.mobile.calrorio.ui.R;
import com.tortenor.mobile.calrorio.ui.databinding.CalrorioEdittextCustomBinding;

/**
 * An input row of the account screens: a left icon, the text field and, for a password
 * ({@code app:isPassword}), a check box that shows or hides the typed characters. Written in Java
 * so that callers may read the text both as {@code text} and as {@code getText()}.
 */
public class CustomEditText extends RelativeLayout {
  private final CalrorioEdittextCustomBinding binding;

  public CustomEditText(@NonNull Context context) {
    this(context, null);
  }

  public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = CalrorioEdittextCustomBinding.inflate(LayoutInflater.from(context), this, true);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.calrorio_customedittext);
    String hint = array.getString(R.styleable.calrorio_customedittext_android_hint);
    boolean isPassword = array.getBoolean(R.styleable.calrorio_customedittext_isPassword, false);
    array.recycle();
    if (hint != null) {
      binding.calrorioEdittextId.setHint(hint);
    }
    if (isPassword) {
      binding.calrorioEdittextId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      binding.calrorioCustomedittextCheckboxId.setVisibility(VISIBLE);
      binding.calrorioCustomedittextCheckboxId.setOnCheckedChangeListener((button, show) -> {
        binding.calrorioEdittextId.setInputType(InputType.TYPE_CLASS_TEXT | (show
            ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        moveCursorToEnd();
      });
    }
  }

  /** The text field itself. */
  @NonNull
  public EditText getEditText() {
    return binding.calrorioEdittextId;
  }

  /** The text field, under the name the input callers use. */
  @NonNull
  public EditText getInputLayout() {
    return binding.calrorioEdittextId;
  }

  /** The typed text, never null. */
  @NonNull
  public String getText() {
    return binding.calrorioEdittextId.getText().toString();
  }

  public void setText(String text) {
    binding.calrorioEdittextId.setText(text);
  }

  public void setLeftIcon(@DrawableRes int resId) {
    binding.calrorioEdittextLefticonId.setImageResource(resId);
  }

  public void moveCursorToEnd() {
    binding.calrorioEdittextId.setSelection(binding.calrorioEdittextId.getText().length());
  }
}
