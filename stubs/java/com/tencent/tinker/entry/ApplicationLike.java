// Stand-in for Tinker's application delegate (a hot-patch service, not served).
package com.tencent.tinker.entry;

public class ApplicationLike {
}
