package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

/**
 * 首页功能入口
 */
public class FunctionDto implements Serializable {
}
