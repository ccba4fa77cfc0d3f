// Stand-in for Matisse 0.5.x (com.zhihu.matisse): CaptureStrategy.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
