/*
 * Checks that the response converter from BaseConverterFactory.createDefault unwraps the
 * code/msg/data envelope. With code 0 the data comes back as the type asked for, and a String
 * target receives non-string JSON as raw text. With code 13 the error reaches BaseObserver.onError
 * with the code and message.
 */
package com.galvovex.game.base;

import static org.junit.Assert.assertEquals;

import com.galvovex.game.model.TeamMiniModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Converter;

public class BaseConverterFactoryTest {

    private Object convert(Type type, String json) throws Exception {
        Converter<ResponseBody, ?> converter = BaseConverterFactory.createDefault()
                .responseBodyConverter(type, new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void successUnwrapsData() throws Exception {
        TeamMiniModel team = (TeamMiniModel) convert(TeamMiniModel.class,
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"teamId\":5,\"teamName\":\"A\"}}");
        assertEquals(5, team.getTeamId());
        assertEquals("A", team.getTeamName());
        assertEquals("/image/a.png", convert(String.class, "{\"code\":0,\"msg\":\"ok\",\"data\":\"/image/a.png\"}"));
        // A JSON array asked for as a String comes back as its compact text, here [1,2], not as an
        // error.
        assertEquals("[1,2]", convert(String.class, "{\"code\":0,\"msg\":\"ok\",\"data\":[1,2]}"));
    }

    @Test
    public void serverCodeReachesOnError() {
        // Arrays because the anonymous observer may only capture effectively final locals, yet
        // must hand back what it received.
        int[] code = {0};
        String[] message = {null};
        // fromCallable with no scheduler converts synchronously on subscribe, so onError has
        // already run when the asserts below execute.
        Observable.fromCallable(() -> convert(String.class, "{\"code\":13,\"msg\":\"token expired\",\"data\":null}"))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(int c, String m) {
                        code[0] = c;
                        message[0] = m;
                    }
                });
        assertEquals(13, code[0]);
        assertEquals("token expired", message[0]);
    }
}
