package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

/**
 * 发表帖子评论返回结果 (调用方不读取内容)
 */
public class SavePostCommentDto implements Serializable {
}
