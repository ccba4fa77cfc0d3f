// Stand-in for Matisse 0.5.x (com.zhihu.matisse): ImageEngine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
