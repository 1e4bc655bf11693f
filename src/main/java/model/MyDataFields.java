package model;

import com.example.wallisyn.mybean.MyData;
import com.example.wallisyn.mybean.MyData_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/** MyData's store properties, readable from Kotlin (compiled before the processor writes MyData_). */
public final class MyDataFields {
    public static final EntityInfo<MyData> instance = MyData_.__INSTANCE;
    public static final Property<MyData> id = MyData_.id;
    public static final Property<MyData> className = MyData_.category;
    public static final Property<MyData> like = MyData_.like;
}
