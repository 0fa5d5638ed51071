package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Test helper: the orders the server replacement holds, in the form LocalServer.orders gives. */
public final class ServerOrders {

    private ServerOrders() {
    }

    public static List<JSONObject> of(LocalServer server) {
        return server.orders;
    }
}
