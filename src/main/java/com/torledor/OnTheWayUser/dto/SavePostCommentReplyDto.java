package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

/**
 * 回复帖子评论返回结果 (调用方不读取内容)
 */
public class SavePostCommentReplyDto implements Serializable {
}
