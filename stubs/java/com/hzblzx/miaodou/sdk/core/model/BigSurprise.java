// Stand-in for the Miaodou door SDK's BigSurprise (not served): a prize after an opening; the
// stand-in gives none.
package com.hzblzx.miaodou.sdk.core.model;

public class BigSurprise {
}
