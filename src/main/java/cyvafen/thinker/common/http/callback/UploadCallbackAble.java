/*
 * Declares one no-argument, no-result hook for code to run after an upload.
 */
package cyvafen.thinker.common.http.callback;

/**
 * 不管结果如何（成功还是异常），均做处理
 */
public interface UploadCallbackAble {

	public void doAfterUpload();
}
