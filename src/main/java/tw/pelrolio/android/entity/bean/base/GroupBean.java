package tw.pelrolio.android.entity.bean.base;

import java.util.List;

/**
 * A named group of items, shown as a header with its items below it.
 */
public class GroupBean<T> {
    public String groupName;
    public List<T> tagInfoList;
}
