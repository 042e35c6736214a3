package cyvafen.thinker.common.util;

import java.io.File;

public abstract class StFileUtils {

    /**
     * 创建所有不存在的父目录
     * @param file
     */
    public static boolean mkParentDirs(File file) {
        // Any path that is not an existing directory gets its parent dirs created, and the method
        // returns whether any were made; for an existing directory it returns false.
        if (!file.isDirectory()) {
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
