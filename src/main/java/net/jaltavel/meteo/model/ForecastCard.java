package net.jaltavel.meteo.model;

/**
 * One card of the forecast list; the type picks its row in RecyclerViewAdapter.
 */
public class ForecastCard {
    private int typeCard;

    public ForecastCard(int typeCard) {
        this.typeCard = typeCard;
    }

    public int getTypeCard() {
        return typeCard;
    }
}
