package com.taltarix.android.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of file paths, one section of FileListAdapter.
 */
public class FileGroup {
    public String title;
    public List<String> paths = new ArrayList<>();
}
