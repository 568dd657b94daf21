package com.taltarix.android.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of file paths, as a file list shows it.
 */
public class FileGroup {
    public String title;
    public List<String> paths = new ArrayList<>();
}
