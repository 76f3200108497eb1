/*
 * Converts Java arrays, both plain array classes and generic array types, to JSON arrays and back
 * with Gson. Each element goes through the component type's adapter, wrapped together with the
 * Gson context and the raw component class. When reading, elements are gathered in a list because
 * the length is only known at the closing bracket, and then copied into a new array of the raw
 * component class. A JSON string found where the array should start is parsed again as a leniently
 * read JSON array.
 */
package net.ralrivel.aedu.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      Type type = typeToken.getType();
      // Returning null tells Gson that this factory does not handle the type, so Gson tries its
      // other factories.
      if (!(type instanceof GenericArrayType || type instanceof Class && ((Class<?>) type).isArray())) {
        return null;
      }

      Type componentType = $Gson$Types.getArrayComponentType(type);
      TypeAdapter<?> componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
      return (TypeAdapter<T>) new ArrayTypeAdapter(
          gson, componentTypeAdapter, $Gson$Types.getRawType(componentType));
    }
  };

  private final Class<E> componentType;
  private final TypeAdapter<E> componentTypeAdapter;
  public ArrayTypeAdapter(Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
    this.componentTypeAdapter = new TypeAdapterRuntimeTypeWrapper<E>(context, componentTypeAdapter, componentType);
    this.componentType = componentType;
  }

    @Override
    public Object read(JsonReader in) throws IOException {

      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      List<E> list = new ArrayList<E>();
      // Stays false until beginArray succeeds, so the string fallback below applies only to this
      // array's own opening token and not to failures inside elements.
      boolean begun = false;
      try {
        in.beginArray();
        begun = true;
        while (in.hasNext()) {
          list.add(componentTypeAdapter.read(in));
        } in.endArray();
      } catch (Exception e) {
        // 数组以字符串形式给出时，再按 JSON 数组解析该字符串 (only this array's own start, not an
        // element's, may fail so)
        if(!begun && e.getMessage().contains("Expected BEGIN_ARRAY but was STRING")) {
          // The failed beginArray leaves the reader positioned on the string token, so it can
          // still be read here.
          String str = in.nextString();
          JsonReader sreader = new JsonReader(new StringReader(str));
          // Lenient mode lets the embedded text use relaxed JSON syntax.
          sreader.setLenient(true);
          sreader.beginArray();
          while (sreader.hasNext()) {
            list.add(componentTypeAdapter.read(sreader));
          } sreader.endArray();
        }else {
          // Every other failure, including IOException, is rethrown unchecked inside a
          // RuntimeException.
          throw new RuntimeException(e);
        }
      }
      int size = list.size();
      // Uses the raw component class, so a primitive component yields a primitive array. For
      // example, "[1,2]" read as int[] builds the list [1,2], then new int[2], and Array.set
      // unboxes each value.
      Object array = Array.newInstance(componentType, size);
      for (int i=0; i<size; i++) {
        Array.set(array, i, list.get(i));
      }
      return array;
    }

    @SuppressWarnings({"unchecked"})
    @Override public void write(JsonWriter out, Object o) throws IOException {
      if (o == null) {
        out.nullValue();
        return;
      }

      out.beginArray();
      int length = Array.getLength(o);
      for (int i = 0; i < length; i++) {
        // Array.get boxes primitive elements, so the component adapter always receives objects.
        E element = (E) Array.get(o, i);
        componentTypeAdapter.write(out, element);
      }
      out.endArray();
  }
}
