/*
 * The library's one short example: a local cache, a service result as an ApiResponse, and an
 * upload to and download from the file service (start the stand-in of stubs/ first).
 * Run: java -cp "target/classes:target/dependency/*" example/Example.java http://127.0.0.1:8090 some-file
 */
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;

import cyvafen.thinker.common.api.ApiResponse;
import cyvafen.thinker.common.cache.Cache;
import cyvafen.thinker.common.cache.CacheFactory;
import cyvafen.thinker.common.cache.CacheNamespace;
import cyvafen.thinker.common.cache.local.LocalCacheStrategy;
import cyvafen.thinker.common.http.FileSystemHttpHelper;
import cyvafen.thinker.common.result.Result;
import cyvafen.thinker.common.result.ResultBuilder;
import cyvafen.thinker.common.util.JsonUtils;

public class Example {

    public static void main(String[] args) throws Exception {
        // args[0] is the base URL of the file service, to which /upload and /download are
        // appended; args[1] is the local file to send.
        String service = args[0];
        File file = new File(args[1]);

        // A named cache backed by a local map.
        new CacheFactory().setStrategy(new LocalCacheStrategy<String>());
        // The strategy must be set before the cache is used, because a cache created without one
        // fails with IllegalStateException on its first operation.
        Cache<String> cache = CacheFactory.createCache(CacheNamespace.ACTIVITY);
        cache.put("greeting", "hello");
        System.out.println("cached: " + cache.get("greeting"));

        // A service result wrapped in the response envelope.
        Result<String> result = ResultBuilder.success(cache.get("greeting")).get();
        // ResultBuilder.success wraps the cached value, and the ApiResponse built from that Result
        // renders as JSON with a head and a body.
        System.out.println("result: " + JsonUtils.fromObject(new ApiResponse<String>(result)));

        // Upload the file to the file service under "example".
        ApiResponse<List<Map<String, String>>> uploaded = FileSystemHttpHelper.uploadToRemote(
                service + "/upload", file.getName(), new FileInputStream(file), "example");
        // uploadToRemote closes the stream it is given, so the FileInputStream needs no close
        // here.
        System.out.println("uploaded: " + JsonUtils.fromObject(uploaded));

        // Download it back beside the original.
        String remoteName = uploaded.getBody().get(0).get("remoteFileName");
        File local = new File(file.getAbsoluteFile().getParentFile(), "downloaded-" + file.getName());
        // The remote name comes from the first map of the upload body; the boolean reports whether
        // the download was written to local.
        boolean written = FileSystemHttpHelper.downloadToLoacl(service + "/download", local.getPath(), remoteName, "UTF-8");
        System.out.println("downloaded: " + written + " to " + local.getPath());
    }
}
