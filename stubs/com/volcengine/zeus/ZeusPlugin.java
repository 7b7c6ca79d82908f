// Stand-in for the Zeus plugin framework (not served by any registry): a loaded plugin.
package com.volcengine.zeus;

public class ZeusPlugin {
    public ClassLoader mClassLoader;
}
