package tw.pelrolio.android.bean.Search;

/**
 * 客户基础资料
 */
public class CustomerBasic {
}
