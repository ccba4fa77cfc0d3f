// Stand-in for Matisse 0.5.x (com.zhihu.matisse): GlideEngine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
