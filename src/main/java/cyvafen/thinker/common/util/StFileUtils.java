package cyvafen.thinker.common.util;

import java.io.File;

public abstract class StFileUtils {

    /**
     * 创建所有不存在的父目录
     * @param file
     */
    public static boolean mkParentDirs(File file) {
        // Only an existing file gets its parent dirs created; any other path is made itself, and
        // the method returns false.
        if (file.isFile()) {
            String parentDir = file.getParent();
            if (parentDir != null) {
                return new File(parentDir).mkdirs();
            }
        } else {
            file.mkdirs();
        }

        return false;
    }

}
