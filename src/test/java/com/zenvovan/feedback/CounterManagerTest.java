package com.zenvovan.feedback;

import com.zenvovan.AppTestBase;
import com.zenvovan.constant.PowerUpType;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** What a power-up costs the balance: its sale price while a sale is on, its full cost otherwise. */
public class CounterManagerTest extends AppTestBase {

    @After
    public void endSales() {
        for (PowerUpType type : PowerUpType.values()) {
            type.setActive(false);
            type.setCount(0);
        }
    }

    @Test
    public void aPowerUpCostsItsSalePriceWhileOnSaleAndItsFullCostOtherwise() {
        CounterManager diamonds = CounterManager.getInstance(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        diamonds.addListener((count, added) -> heard.add(count + (added ? "+" : "-")));
        assertEquals(1000, diamonds.getCount());

        PowerUpType.LUPA.setCount(30);          // a price noted, but no sale on
        diamonds.consume(PowerUpType.LUPA);
        assertEquals(1000 - 90, diamonds.getCount());

        PowerUpType.LUPA.setActive(true);
        diamonds.consume(PowerUpType.LUPA);
        assertEquals(910 - 30, diamonds.getCount());
        diamonds.consume(PowerUpType.ERASER);  // a sale on one power-up leaves the others' price
        assertEquals(880 - 100, diamonds.getCount());

        diamonds.add(25);
        assertEquals(805, diamonds.getCount());
        assertEquals(List.of("910-", "880-", "780-", "805+"), heard);
    }
}
