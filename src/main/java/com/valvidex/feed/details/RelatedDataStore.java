/*
 * Gives per-id, Gson-backed list and value stores for one model class chosen by listType. init
 * maps listType to a class and keeps data in a directory named after that class. The getters
 * create each store on first use and cache it.
 */
package com.valvidex.feed.details;

import android.content.Context;

import au.com.gridstone.rxstore.StoreProvider;
import au.com.gridstone.rxstore.converters.GsonConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvidex.feed.utils.Utils;

public class RelatedDataStore<M> {

    private StoreProvider storeProvider;
    private StoreProvider.ListStore<M> listStore;
    private StoreProvider.ValueStore<M> valueStore;
    private String id;
    private Class listClass;

    public RelatedDataStore(Context context, String id, int listType) {
        init(context, id, listType);
    }

    /**
     * A numeric id becomes its decimal string, so id 42 and "42" share the stores 42_list and
     * 42_item.
     */
    public RelatedDataStore(Context context, long id, int listType) {
        init(context, String.valueOf(id), listType);
    }

    private void init(Context context, String id, String simpleName, Class listClass){
        this.id = id;
        this.listClass = listClass;
        this.storeProvider = StoreProvider
                .withContext(context)
                .inDir(simpleName)
                .using(buildGsonConverter());
    }

    private void init(Context context, String id, int listType){
        listClass = Utils.getListClass(listType);
        // The getters require listType to map to a class. Otherwise storeProvider stays null and
        // the first getter call throws NullPointerException.
        if(listClass == null)
            return;

        String simpleName = Utils.getSimpleClassName(listClass);
        init(context, id, simpleName, listClass);
    }

    public StoreProvider.ListStore<M> getListStore(){
        if(listStore == null)
            listStore = storeProvider.listStore(id + "_list", listClass);
        return listStore;
    }

    public StoreProvider.ValueStore<M> getValueStore(){
        if(valueStore == null)
            valueStore = storeProvider.valueStore(id + "_item", listClass);
        return valueStore;
    }

    private GsonConverter buildGsonConverter() {
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        return new GsonConverter(gson);
    }
}
