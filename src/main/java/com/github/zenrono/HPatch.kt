package com.github.zenrono

object HPatch {
  external fun patch(oldFileName: String?, diffFileName: String?, outNewFileName: String?, cacheMemory: Long): Int
  fun patchApk(oldFileName: String?, diffFileName: String?, outNewFileName: String?): Int {
    // cacheMemory is 3 * 1024 * 1024 = 3,145,728 bytes.
    return patch(oldFileName, diffFileName, outNewFileName, 3 * 1024 * 1024L /*3M*/)
  }

  init {
    System.loadLibrary("hpatchz")
  }
}
