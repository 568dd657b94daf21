/*
 * Builds a named menu group of MainInfoBean entries; the constructors chain down to the
 * three-argument one, which substitutes a new empty ArrayList when children is null.
 */
package tw.pelrolio.android.bean.Main;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.base.GroupBean;

/**
 * 主菜单列表 Bean
 */

public class MainBean extends GroupBean<MainInfoBean> {
    public MainBean() {
        this("");
    }

    public MainBean(String groupName) {
        this(groupName, null);
    }

    public MainBean(String groupName, List<MainInfoBean> children) {
        super.groupName = groupName;
        super.tagInfoList = null == children ? new ArrayList<MainInfoBean>() : children;
    }
}
