/*
 * Builds single-choice list dialogs on AlertDialog.Builder. Each of the three setSingleChoiceItems
 * overloads turns its input into display labels and keeps the matching backing objects. It then
 * sets the list, a confirm button and a cancel button. Tapping a row stores that row's object in
 * selectObj, and confirm passes it to the OnChoiceLintener only if a row was tapped.
 */
package tw.pelrolio.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BaseItemDialog extends AlertDialog.Builder {

  private OnChoiceLintener listener;
  private Object selectObj;

  public BaseItemDialog(@NonNull Context context, OnChoiceLintener listener) {
    super(context);
    this.listener = listener;
  }

  public Builder setSingleChoiceItems(Set<Integer> sets, String suffix) {
    // The set is copied into a list so that the dialog index maps back to a value. The display
    // order is the set's iteration order, and a suffix of "kg" would turn 5 into "5kg".
    final List<Integer> values = new ArrayList<>(sets);
    String[] numbers = new String[values.size()];
    for (int i = 0; i < values.size(); i++) {
      numbers[i] = values.get(i)+suffix;
    }

    // With -1 nothing is preselected, and selectObj changes only when a row is tapped.
    setSingleChoiceItems(numbers, -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        selectObj = values.get(which);
      }
    });
    setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int i) {
        // Confirming without a tap does nothing beyond the dialog's own dismissal. selectObj is
        // never cleared, so a later dialog from this builder keeps the earlier choice.
        if (listener != null && selectObj != null) {
          listener.onChoice(selectObj);
        }
      }
    });

    setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
      }
    });
    return this;
  }

  /**
   * 目标格式是T类型 并设置名称
   * $param fieldName 目标类型字段名
   */
  public <T> Builder setSingleChoiceItems(List<T> values, String fieldName) {

    if (values == null) {
      values = new ArrayList<>();
    }
    String[] strings = new String[values.size()];
    for (int i = 0; i < values.size(); i++) {
      // Each label is the named field read by reflection. An item whose field is missing gets an
      // empty label, but it can still be chosen.
      strings[i] = getFieldValue(values.get(i), fieldName);
    }
    final List<T> finalValues = values;
    setSingleChoiceItems(strings, -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        selectObj = finalValues.get(which);
      }
    });
    setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int i) {
        if (listener != null && selectObj != null) {
          listener.onChoice(selectObj);
        }
      }
    });

    setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
      }
    });
    return this;
  }

  /**
   * 以字符串列表作为选项
   */
  public <T> Builder setSingleChoiceItems(List<String> values) {

    if (values == null) {
      values = new ArrayList<>();
    }
    // Here the chosen string itself is the object passed to the listener.
    final String[] strings = values.toArray(new String[values.size()]);
    setSingleChoiceItems(strings, -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        selectObj = strings[which];
      }
    });
    setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int i) {
        if (listener != null && selectObj != null) {
          listener.onChoice(selectObj);
        }
      }
    });

    setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
      }
    });
    return this;
  }


  private <T> String getFieldValue(T value, String fieldName) {
    if (value == null || TextUtils.isEmpty(fieldName)) {
      return "";
    }
    String fieldValue = "";
    try {
      // getDeclaredField searches only the object's own class, so a field declared in a superclass
      // throws NoSuchFieldException and yields "".
      Field field = value.getClass().getDeclaredField(fieldName);
      if (field == null) {
        return fieldValue;
      }
      field.setAccessible(true);
      Object fieldObject = field.get(value);
      if (fieldObject == null) {
        // A field that is present but null is shown as the text "null", not as an empty label.
        fieldValue = "null";

      } else {
        fieldValue = fieldObject.toString();
      }

    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return fieldValue;
  }

  public interface OnChoiceLintener {
    void onChoice(Object obj);
  }
}
