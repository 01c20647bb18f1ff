package app.config;

import java.io.File;

/**
 * A limiter which accepts files while the total size of the cache stays
 * within the given max size and the count of files stays within the given
 * max count.
 */
public class SizeCountLimiter extends CacheLimiter {

    public final int maxCount;
    public final long maxSize;

    /**
     * @param maxCount the max count of the cache, must be positive.
     * @param maxSize  the max size of the cache, must be positive.
     */
    public SizeCountLimiter(int maxCount, int maxSize) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;

        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(File imageFile, long totalSize, int totalCount) {
        return totalSize <= maxSize && totalCount <= maxCount;
    }
}
